/*
 * Single-method callback that hands an ApiResult to onResult.
 */
package unnamed;

interface ResultCallback {
	void onResult(ApiResult result);
}
