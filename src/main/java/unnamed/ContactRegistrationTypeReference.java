/*
 * Gson type token that captures JsonResult<List<ContactMember>> as its superclass type, so
 * ContactRegistrationTask can deserialize the full generic reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.ContactMember;
import net.peltavel.entity.JsonResult;

class ContactRegistrationTypeReference extends TypeToken<JsonResult<List<ContactMember>>>{
    final ContactRegistrationTask task;
    ContactRegistrationTypeReference(ContactRegistrationTask task) {
        this.task=task;
    }
}
