/*
 * Picks one NotificationFactory implementation for the device's API level, once, when the class is
 * first initialised, and stores it in impl. It also offers two static helpers. One passes each
 * action in a list to a callback. The other sends a label item to the RenderUtils draw call that
 * fits its concrete type.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public class CompatFacade {

    static NotificationFactory impl;

    static {
        // Levels are tested from newest down, so the first match wins; for example an API 20
        // device fails the LOLLIPOP test and gets CompatNotificationBuilder, and anything below
        // GINGERBREAD falls through to CompatBase.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new CompatApi21();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new CompatNotificationBuilder();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new CompatApi19();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new CompatApi16();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new CompatApi14();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new CompatApi11();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            impl = new CompatApi9();
        } else {
            impl = new CompatBase();
        }
    }

    /**
     * Calls onResult once per action, in list order; an empty list makes no calls.
     */
    static void dispatchItems(ResultCallback callback, ArrayList<NotificationAction> items) {
        for (NotificationAction act : items) {
            callback.onResult(act);
        }
    }

    static void dispatchOp(NotificationBuilder builder, AbstractLabelItem item) {
        // A null item draws nothing.
        if (item == null) {
            return;
        }

        // The checks run in this order and the first match wins; an item of any other type falls
        // through with nothing drawn.
        if (item instanceof RectOp) {
            RectOp rectOp = (RectOp) item;
            RenderUtils.drawLabel(builder, rectOp.primaryText, rectOp.selected, rectOp.secondaryText, rectOp.color);
        } else if (item instanceof CharSequenceListHolder) {
            CharSequenceListHolder charSeqList = (CharSequenceListHolder) item;
            RenderUtils.drawLabel(builder, charSeqList.primaryText, charSeqList.selected, charSeqList.secondaryText, charSeqList.items);
        } else if (item instanceof BitmapOp) {
            BitmapOp bitmapOp = (BitmapOp) item;
            RenderUtils.drawLabelWithIcon(builder, bitmapOp.primaryText, bitmapOp.selected, bitmapOp.secondaryText, bitmapOp.icon, bitmapOp.iconX, bitmapOp.iconY);
        }
    }
}
