package unnamed;

import java.util.List;

import net.peltavel.entity.ContactMember;
import net.peltavel.entity.JsonResult;

class ContactRegistrationTypeReference extends TypeReference<JsonResult<List<ContactMember>>>{
    final ContactRegistrationTask task;
    ContactRegistrationTypeReference(ContactRegistrationTask task) {
        this.task=task;
    }
}
