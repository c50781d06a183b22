/*
 * Captures JsonResult<String> as a Gson type so BankCardSubmit can parse its reply; holds that
 * task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class BankCardTypeToken extends TypeToken<JsonResult<String>> {
	final BankCardSubmit outer;

	BankCardTypeToken(BankCardSubmit outer) {
		super();
		this.outer = outer;
	}
}
