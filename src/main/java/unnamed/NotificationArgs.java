/*
 * Collects the settings for one Android notification and turns them into a Notification through a
 * compat layer. The constructor starts a Notification stamped with the current time, the default
 * audio stream and the default priority. Setters write either into that Notification or into
 * fields here, and return this for chaining. build() passes this object and a new
 * NotificationHelper to CompatFacade.impl, which produces the result. Title, text and ticker are
 * capped by limitLength.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * 通知参数，用来构建通知对象。
 */
public class NotificationArgs {

    public Context context;
    /**
     * 5 * 1024 = 5120 characters.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public ArrayList<NotificationAction> actions = new ArrayList<NotificationAction>();

    /**
     * Protected so a subclass can supply its own helper; build calls it once for each build.
     */
    protected NotificationHelper createCompatBuilder() {
        return new NotificationHelper();
    }

    boolean groupSummary;
    String groupKey;
    String category;
    String sortKey;
    public ArrayList<String> people;

    public NotificationArgs(Context context) {
        this.context = context;

        this.notification = new Notification();
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = Notification.PRIORITY_DEFAULT;
        this.people = new ArrayList<String>();
    }

    public NotificationArgs setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public NotificationArgs setContentTitle(CharSequence title) {
        this.contentTitle = limitLength(title);
        return this;
    }

    public CharSequence contentTitle;

    public NotificationArgs setContentText(CharSequence text) {
        this.contentText = limitLength(text);
        return this;
    }

    public CharSequence contentText;

    public CharSequence subText;
    public int number;
    public CharSequence contentInfo;

    PendingIntent contentIntent;

    PendingIntent fullScreenIntent;

    public NotificationArgs setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }
    public Bitmap largeIcon;

    public NotificationArgs setTicker(CharSequence tickerText) {
        notification.tickerText = limitLength(tickerText);
        return this;
    }

    public NotificationArgs setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    /**
     * Replaces the whole defaults value rather than merging into it.
     */
    public NotificationArgs setDefaults(int defaults) {
        notification.defaults = defaults;
        // Lights in defaults also turn on FLAG_SHOW_LIGHTS, and a later call without lights does
        // not clear that flag.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    public Notification notification;

    /**
     * true ORs the mask into flags and false ANDs flags with its complement, so
     * setAutoCancel(false) clears only FLAG_AUTO_CANCEL.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    RemoteViews contentView;

    Notification publicVersion;



    int color = Notification.COLOR_DEFAULT;

    int visibility = Notification.VISIBILITY_PRIVATE;
    int priority;
    public boolean useChronometer;
    int progressMax;
    int progress;
    boolean progressIndeterminate;

    boolean showWhen = true;

    public AbstractLabelItem style;

    Bundle extras;

    boolean localOnly = false;

    public Notification build() {
        return CompatFacade.impl.create(this, createCompatBuilder());
    }

    // 超过最大长度时截断
    protected static CharSequence limitLength(CharSequence charSequence) {
        // Null passes through unchanged. A 6000-character title keeps its first 5120 characters,
        // and anything of 5120 or fewer is returned as is.
        if (charSequence != null && charSequence.length() > MAX_CHARSEQUENCE_LENGTH) {
            charSequence = charSequence.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return charSequence;
    }
}
