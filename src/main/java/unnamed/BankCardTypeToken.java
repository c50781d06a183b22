package unnamed;

import net.peltavel.entity.JsonResult;

class BankCardTypeToken extends JsonTypeToken<JsonResult<String>> {
	final BankCardSubmit outer;

	BankCardTypeToken(BankCardSubmit outer) {
		super();
		this.outer = outer;
	}
}
