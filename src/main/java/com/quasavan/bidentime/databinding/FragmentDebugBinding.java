/*
 * Binds the fragment_debug screen, whose ScrollView root holds action buttons, a calendar with two
 * labels, and a supporter status text with a toggle. bind resolves the nine children one at a time
 * in a fixed order, leaving id on the first missing one and turning it into a NullPointerException
 * that names that resource. When every lookup succeeds it casts the root to ScrollView and builds
 * the instance, so every field is non-null. inflate creates the tree from fragment_debug and then
 * delegates to bind.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentDebugBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which is typed as ScrollView so callers
     * need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button clearSeenDaysButton;

    @NonNull
    public final Button clearSettingsButton;

    @NonNull
    public final TextView debugCalendarLabel;

    @NonNull
    public final TextView debugCalendarLabel2;

    @NonNull
    public final CalendarView debugCalendarView;

    @NonNull
    public final TextView isSupporterTextView;

    /**
     * A ToggleButton, so it carries a checked state, unlike the four plain Buttons in this
     * binding.
     */
    @NonNull
    public final ToggleButton isSupporterToggleButton;

    @NonNull
    public final Button markAllDaysAsSeenButton;

    @NonNull
    public final Button notifyMeButton;

    /**
     * Private, so inflate and bind are the only ways to get an instance, and both pass only views
     * that were found.
     */
    private FragmentDebugBinding(@NonNull ScrollView rootView, @NonNull Button clearSeenDaysButton,
            @NonNull Button clearSettingsButton, @NonNull TextView debugCalendarLabel,
            @NonNull TextView debugCalendarLabel2, @NonNull CalendarView debugCalendarView,
            @NonNull TextView isSupporterTextView, @NonNull ToggleButton isSupporterToggleButton,
            @NonNull Button markAllDaysAsSeenButton, @NonNull Button notifyMeButton) {
        this.rootView = rootView;
        this.clearSeenDaysButton = clearSeenDaysButton;
        this.clearSettingsButton = clearSettingsButton;
        this.debugCalendarLabel = debugCalendarLabel;
        this.debugCalendarLabel2 = debugCalendarLabel2;
        this.debugCalendarView = debugCalendarView;
        this.isSupporterTextView = isSupporterTextView;
        this.isSupporterToggleButton = isSupporterToggleButton;
        this.markAllDaysAsSeenButton = markAllDaysAsSeenButton;
        this.notifyMeButton = notifyMeButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root starts detached and without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout parameters only; addView below runs only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in this order: with clearSettingsButton and notifyMeButton both missing,
            // the exception names clearSettingsButton, the earlier of the two.
            id = R.id.clearSeenDaysButton;
            Button clearSeenDaysButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSeenDaysButton == null) {
                break missingId;
            }

            id = R.id.clearSettingsButton;
            Button clearSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSettingsButton == null) {
                break missingId;
            }

            id = R.id.debug_calendar_label;
            TextView debugCalendarLabel = ViewBindings.findChildViewById(rootView, id);
            if (debugCalendarLabel == null) {
                break missingId;
            }

            id = R.id.debug_calendar_label2;
            TextView debugCalendarLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (debugCalendarLabel2 == null) {
                break missingId;
            }

            id = R.id.debug_calendar_view;
            // If the view with this ID exists but is not a CalendarView, the implicit cast at this
            // assignment throws ClassCastException instead of the missing-ID error.
            CalendarView debugCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (debugCalendarView == null) {
                break missingId;
            }

            id = R.id.isSupporterTextView;
            TextView isSupporterTextView = ViewBindings.findChildViewById(rootView, id);
            if (isSupporterTextView == null) {
                break missingId;
            }

            id = R.id.isSupporterToggleButton;
            ToggleButton isSupporterToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (isSupporterToggleButton == null) {
                break missingId;
            }

            id = R.id.markAllDaysAsSeenButton;
            Button markAllDaysAsSeenButton = ViewBindings.findChildViewById(rootView, id);
            if (markAllDaysAsSeenButton == null) {
                break missingId;
            }

            id = R.id.notifyMeButton;
            Button notifyMeButton = ViewBindings.findChildViewById(rootView, id);
            if (notifyMeButton == null) {
                break missingId;
            }

            return new FragmentDebugBinding((ScrollView) rootView, clearSeenDaysButton, clearSettingsButton,
                    debugCalendarLabel, debugCalendarLabel2, debugCalendarView, isSupporterTextView,
                    isSupporterToggleButton, markAllDaysAsSeenButton, notifyMeButton);
        }
        // The resource name makes the message readable, e.g. naming debug_calendar_view instead of
        // printing its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
