package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

/**
 * Callbacks through which a loader reports to its client.
 * 
 * @param <D>
 *            Result type of the loader
 */
public interface LoaderCallbacks<D> {

	/**
	 * Creates the loader for the given ID.
	 * 
	 * @param id
	 *            The ID whose loader is to be created.
	 * @param bundle
	 *            Arguments supplied by the caller.
	 * @return The new loader.
	 */
	public Loader<D> onCreateLoader(int id, Bundle bundle);

	/**
	 * Called with the loader and the data it has loaded.
	 * 
	 * @param loader
	 *            The loader.
	 * @param data
	 *            The loaded data.
	 */
	public void onLoadFinished(Loader<D> loader, D data);

	/**
	 * Called when the loader is reset.
	 * 
	 * @param loader
	 *            The loader.
	 */
	public void onLoaderReset(Loader<D> loader);
}
