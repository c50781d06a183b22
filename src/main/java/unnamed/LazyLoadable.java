package unnamed;

/**
 * Marks a list screen that loads its data lazily. Nothing is called through this type: the
 * fragments' load hook is BaseListFragment.lazyLoad().
 */
public interface LazyLoadable {

}
