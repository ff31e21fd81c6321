/*
 * Lists the notifications held by NotificationListManager in a two-line list, with the title, or
 * else the package, above the content. The ArrayAdapter wraps the manager's own list, so the
 * screen keeps no copy. It registers as add, remove and refresh listener, asks the manager to
 * load, and redraws on each callback. A tap fires the notification's pending intent and removes
 * it, and clean removes every one. The listeners are removed in onDestroy so the manager stops
 * calling a finished screen.
 */
package com.smart.cleaner.app.ui.notificationcleaner.notificationclean;

import android.app.PendingIntent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.notification.NotificationListManager;

import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;

/**
 * The notification cleaner: the notifications kept by {@link NotificationListManager}; a tap opens one
 * and takes it off the list, clean takes them all off.
 */
public class NotificationCleanerActivity extends BaseActivity implements NotificationListManager.NotificationAddListener,
        NotificationListManager.NotificationRemoveListener, NotificationListManager.NotificationRefreshListener {

    private NotificationListManager manager;
    private ArrayAdapter<NotificationInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_cleaner);
        manager = NotificationListManager.getInstance(this);
        adapter = new ArrayAdapter<NotificationInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                manager.getNotifications()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base getView inflates or reuses the two-line row, and only its two texts are
                // then replaced.
                View view = super.getView(position, convertView, parent);
                NotificationInfo info = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(info.getTitle() != null ? info.getTitle() : info.getTargetPackage());
                ((TextView) view.findViewById(android.R.id.text2)).setText(info.getContent());
                return view;
            }
        };
        ListView list = findViewById(R.id.notification_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));
        findViewById(R.id.notification_clean).setOnClickListener(v -> {
            // Iterates over a copy because each removal may change the manager's list, which the
            // loop would otherwise be walking.
            for (NotificationInfo info : new ArrayList<>(manager.getNotifications())) {
                manager.removeNotification(info);
            }
        });
        manager.addAddListener(this);
        manager.addRemoveListener(this);
        manager.addRefreshListener(this);
        manager.loadNotifications();
    }

    private void open(NotificationInfo info) {
        if (info.pendingIntent != null) {
            try {
                // A cancelled pending intent is ignored, and the entry is removed from the list
                // either way.
                info.pendingIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        manager.removeNotification(info);
    }

    @Override
    public void onNotificationAdded(NotificationInfo info) {
        // Callbacks may arrive off the main thread, so the redraw is posted to it. The adapter
        // reads the manager's list directly, so nothing needs to be passed along.
        runOnUiThread(adapter::notifyDataSetChanged);
    }

    @Override
    public void onNotificationRemoved(NotificationInfo info) {
        runOnUiThread(adapter::notifyDataSetChanged);
    }

    @Override
    public void onRefresh() {
        runOnUiThread(adapter::notifyDataSetChanged);
    }

    @Override
    protected void onDestroy() {
        manager.removeAddListener(this);
        manager.removeRemoveListener(this);
        manager.removeRefreshListener(this);
        super.onDestroy();
    }
}
