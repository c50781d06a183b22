package unnamed;

/**
 * The host of the advert pages (GetMoneyfragmentActivity), handed to each AdvertFragment.
 * Nothing is called through it yet.
 */
public interface AdvertFragmentCallback {

}
