/*
 * One-shot pre-draw listener that prepares a shared-element transition once layout is done. It
 * unregisters itself and takes a view from the ViewProvider. It keeps only the named views listed
 * in namedViews, renaming each to its key. Then it gathers the other transitioning views plus the
 * toolbar and hands them to the transition as targets.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final View view;
	final ViewProvider mapper;
	final Map namedViews;
	final Map sharedElements;
	final Transition transition;
	final ArrayList sharedElementList;
	final View toolbarView;
    SharedElementPreDrawListener(View view, ViewProvider mapper, Map namedViews, Map sharedElements, Transition transition, ArrayList sharedElementList, View toolbarView){
        this.view=view;
        this.mapper=mapper;
        this.namedViews=namedViews;
        this.sharedElements=sharedElements;
        this.transition=transition;
        this.sharedElementList=sharedElementList;
        this.toolbarView=toolbarView;
    }
    @Override
	public boolean onPreDraw() {

		// Removed first so the setup runs on only one pre-draw pass.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		View p1 = mapper.getView();
		if (p1 != null) {
			if (!namedViews.isEmpty()) {
				
				TransitionUtils.findNamedViews(sharedElements, p1);
				// After this, only entries whose key is one of namedViews' values remain in
				// sharedElements.
				sharedElements.keySet().retainAll(namedViews.values());
				Iterator iterator = namedViews.entrySet().iterator();
				do {
				
					if (!iterator.hasNext())
						break;
					java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
					String s = (String) entry.getValue();
					// Each entry (k, v) gives the view stored under v the transition name k; entry
					// ("hero", "img") renames the view under "img" to "hero".
					View view = (View) sharedElements.get(s);
					if (view != null)
						view.setTransitionName((String) entry.getKey());
				} while (true);
			}
			if (transition != null) {
				TransitionUtils.captureTransitioningViews(sharedElementList, p1);
				// Shared elements leave this list; the toolbar is removed as a target before the
				// whole list, toolbar included, goes to addTargets.
				sharedElementList.removeAll(sharedElements.values());
				sharedElementList.add(toolbarView);
				transition.removeTarget(toolbarView);
				TransitionUtils.addTargets(transition, sharedElementList);
			}
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
