/*
 * Holds one notification action: an icon resource id, a title, the PendingIntent it fires, extras
 * and remote inputs. The overriding getters return each of these fields as stored, without
 * copying.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

	public class NotificationAction extends ApiResult {
		/**
		 *调用ICON的资源id
		 */
		public int icon;
		/**
		 * 标题
		 */
		public CharSequence title;
		/**
		 * 动作对应的PendingIntent
		 */
		public PendingIntent actionIntent;
		private Bundle extras;
		private ActionRemoteInput[] remoteInputs;
		
		/**
		 * Shared by every instance because it is static, and it is created when the class is
		 * loaded.
		 */
		public static final ActionCreator CREATOR = new NotificationActionCreator();
		
		@Override
		public BaseRemoteInput[] getRemoteInputs() {
			return getRemoteInputArray();
		}

		@Override
		public int getIcon() {
			return icon;
		}

		@Override
		public CharSequence getTitle() {
			return title;
		}

		@Override
		public PendingIntent getActionIntent() {
			return actionIntent;
		}

		@Override
		public Bundle getExtras() {
			return extras;
		}

		public ActionRemoteInput[] getRemoteInputArray() {
			return remoteInputs;
		}

	}
