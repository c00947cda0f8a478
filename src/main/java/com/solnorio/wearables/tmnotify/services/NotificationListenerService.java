/*
 * Classifies each posted notification by its package into an EventType and, if every filter of the
 * current processor accepts it, posts a PostNotificationTask to the main looper. The processor is
 * fetched from a scoped provider on each post, title and text come from the notification extras,
 * and a one-line summary is logged. Removed notifications are only logged.
 */
package com.solnorio.wearables.tmnotify.services;

import runnables.PostNotificationTask;

import notifications.NotificationProcessorProvider;
import notifications.NotificationProcessor;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import scoped.ScopedProvider;

import javax.inject.Provider;

import app.event.EventType;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;

import notification.filter.NotificationFilter;

import async.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListenerService extends android.service.notification.NotificationListenerService {
	public static final int STATE_IDLE = 0;
	/**
	 * Bound to the main looper, so the posted task runs on the main thread after
	 * onNotificationPosted returns.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final Provider processorProvider = ScopedProvider.of(new NotificationProcessorProvider());

	@Override // NotificationListenerService
	public final void onNotificationPosted(StatusBarNotification sbn) {
		Intrinsics.checkNotNullParameter(sbn, "sbn");

		// Fetched on every post, so the filters are those of whatever processor the scoped
		// provider holds now.
		final NotificationProcessor processor = (NotificationProcessor) processorProvider.get();

		final String category = sbn.getNotification().category;

		String packageName = sbn.getPackageName();
		if (packageName == null) {
			// A null package becomes an empty string, so the contains lookup below has a non-null
			// key.
			packageName = "";
		}
		final Bundle extras = sbn.getNotification().extras;
		// String.valueOf turns a missing extra into the text "null": a notification titled Hi
		// gives "Hi", one without a title gives "null".
		final String title = String.valueOf((extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null));
		final String body = String.valueOf((extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null));

		// The first event type listing this package wins
		EventType eventType = EventType.OTHER_APPLICATION;
		// The declaration order of EventType decides which type wins when several list the same package.
		final Iterator iterator = ArrayIteratorKt.iterator(EventType.values());
		// A package listed by no type keeps OTHER_APPLICATION.
		while (iterator.hasNext()) {
			final EventType candidate = (EventType) iterator.next();
			if (candidate.packageNames.contains(packageName)) {
				eventType = candidate;
				break;
			}
		}
		final String message = "packageName(" + packageName + "), eventType(" + eventType + "), title(" + title + ")" +
				", category(" + category + "), onNotificationPosted()";
		AppLog.log("NotificationListenerServiceLogic", message);

		EventType shouldTrigger = eventType;
		// Every filter has to accept the notification before it is issued over the link
		for (final NotificationFilter filter : processor.filters) {
			// Each filter sees the resolved type, the category (possibly null) and the body; the
			// first false drops the notification and skips the remaining filters.
			if (!filter.verify(eventType, category, body)) {
				shouldTrigger = null;
				break;
			}
		}

		if (shouldTrigger != null) {
			// The task receives this service, the constant 6 and the accepted type.
			this.mainHandler.post(new PostNotificationTask(this, 6, shouldTrigger));
		}
	}

	@Override // NotificationListenerService
	public final void onNotificationRemoved(StatusBarNotification sbn) {
		Intrinsics.checkNotNullParameter(sbn, "sbn");
		final String message = "packageName(" + sbn.getPackageName() + "), onNotificationRemoved()";
		AppLog.log("NotificationListenerService", message);
	}
}
