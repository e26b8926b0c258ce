/*
 * Runs one of nine unrelated actions, picked by kind, from whichever thread executes it. Each
 * constructor fixes kind and stores that action's two operands in x and y. run() casts them back
 * to the types that constructor stored, so each kind only works with operands laid out by its own
 * constructor. Storage-usage kinds update a view model or a detail screen. Kinds 5 to 8 run a
 * cancellable request, complete a scheduled future, forward call-recording data and invite a user
 * to a group call.
 */
package com.facebook.redex;

import app.lookup.ColorUtils;
import app.lookup.DetailPresenter;
import app.lookup.GroupCallController;
import app.lookup.ListUpdateTask;
import app.lookup.RequestRunner;
import app.lookup.StorageItem;
import app.lookup.StorageUsageSummary;
import app.lookup.StorageUsageViewModel;
import app.lookup.TaskCompleter;
import app.lookup.ValueHolder;

import android.os.Message;

import com.sbwhatsapp4.R;
import com.sbwhatsapp4.storage.StorageUsageActivity;
import com.sbwhatsapp4.storage.StorageUsageDetailActivity;
import com.whatsapp.jid.DeviceJid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.CallInfo;
import com.whatsapp.voipcalling.CallParticipantJid;
import com.whatsapp.voipcalling.VoiceService$VoiceServiceEventCallback;
import com.whatsapp.voipcalling.Voip;
import com.whatsapp.voipcalling.Voip$DebugTapType;
import com.whatsapp.voipcalling.Voip$RecordingInfo;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActionRunnable extends RunnableEmptyBase implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * First operand; its type depends on kind, e.g. the activity for kinds 0 and 1, a fresh
     * AtomicBoolean for kind 3, a ValueHolder for kind 5.
     */
    public Object x;
    /**
     * Second operand, cast in run() to the type that matches kind.
     */
    public Object y;
    /**
     * Only constructor whose kind comes from the caller; run() reads this activity and summary
     * only when kind is 0 (secondary slot) or 1 (primary slot).
     */
    public ActionRunnable(StorageUsageActivity activity, StorageUsageSummary summary, int kind) {
        super();
        this.kind = kind;
        this.x = activity;
        this.y = summary;
    }
    /**
     * The flag starts false and the same instance is later handed to the loader, so run() starts
     * the load unless the flag was set before run() executes.
     */
    public ActionRunnable(StorageUsageActivity activity) {
        super();
        this.kind = 3;
        this.y = activity;
        this.x = new AtomicBoolean(false);
    }
    public ActionRunnable(DetailPresenter presenter, StorageItem item) {
        super();
        this.kind = 2;
        this.x = presenter;
        this.y = item;
    }
    /**
     * Wraps the value in a new ValueHolder, whose token run() checks for cancellation.
     */
    public ActionRunnable(RequestRunner runner, Object value) {
        super();
        this.kind = 5;
        this.y = runner;
        this.x = new ValueHolder(value);
    }
    public ActionRunnable(GroupCallController controller, UserJid userJid) {
        super();
        this.kind = 8;
        this.x = controller;
        this.y = userJid;
    }
    public ActionRunnable(TaskCompleter completer, ScheduledFuture scheduledFuture) {
        super();
        this.kind = 6;
        this.x = completer;
        this.y = scheduledFuture;
    }
    public ActionRunnable(ListUpdateTask task, ArrayList result) {
        super();
        this.kind = 4;
        this.x = task;
        this.y = result;
    }
    public ActionRunnable(Voip$RecordingInfo[] recordingInfo, Voip$DebugTapType debugTapType) {
        super();
        this.kind = 7;
        this.x = recordingInfo;
        this.y = debugTapType;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    StorageUsageActivity activity = (StorageUsageActivity) this.x;
                    StorageUsageSummary summary = (StorageUsageSummary) this.y;
                    StorageUsageViewModel viewModel = activity.viewModel;
                    // A summary is kept only with a positive total size and at least one item;
                    // e.g. totalSize 0 with three items still clears the slot to null.
                    if (summary.totalSize > 0L && summary.items.size() > 0) {
                        viewModel.secondarySummary = summary;
                    } else {
                        viewModel.secondarySummary = null;
                    }
                    // Refresh comes after the slot is assigned so it sees the new summary or the
                    // cleared slot.
                    viewModel.refresh();
                    return;
                }
            // Same rule as kind 0, but it fills the primary slot.
            case 1:
                {
                    StorageUsageActivity activity = (StorageUsageActivity) this.x;
                    StorageUsageSummary summary = (StorageUsageSummary) this.y;
                    StorageUsageViewModel viewModel = activity.viewModel;
                    if (summary.totalSize > 0L && summary.items.size() > 0) {
                        viewModel.primarySummary = summary;
                    } else {
                        viewModel.primarySummary = null;
                    }
                    viewModel.refresh();
                    return;
                }
            case 2:
                {
                    DetailPresenter presenter = (DetailPresenter) this.x;
                    StorageItem item = (StorageItem) this.y;
                    // The item is shown before the action bar is updated.
                    presenter.activity.showItem(item);
                    StorageUsageDetailActivity activity = presenter.activity;
                    // The colour is resolved through the root view's context, so rootView must be
                    // set when this runs.
                    activity.updateActionBar(8, true, ColorUtils.getColor(activity.rootView.getContext(), R.color.primary_light));
                    return;
                }
            case 3:
                // Start loading unless the flag was already set.
                if (!((AtomicBoolean) this.x).get()) {
                    ((StorageUsageActivity) this.y).usageLoader.load((AtomicBoolean) this.x);
                    return;
                }
                break;
            case 4:
                {
                    ListUpdateTask task = (ListUpdateTask) this.x;
                    ArrayList result = (ArrayList) this.y;
                    // The store is updated before posting, so the posted ListUpdateRunnable runs
                    // only after the store already holds the new list.
                    task.listStore.update(result);
                    task.handlerHolder.handler.post(new ListUpdateRunnable(task));
                    return;
                }
            case 5:
                // Run the task and publish its result only while not cancelled.
                if (!((ValueHolder) this.x).token.isCancelled()) {
                    // The ValueHolder itself is passed to execute, so the task can reach the same
                    // token that is checked here.
                    Object value = ((RequestRunner) this.y).task.execute((ValueHolder) this.x);
                    // Checked again after execute: a cancel during execution drops the value and
                    // run() returns without publishing.
                    if (!((ValueHolder) this.x).token.isCancelled()) {
                        ((RequestRunner) this.y).resultHolder.publish(value);
                        return;
                    }
                }
                break;
            case 6:
                ((TaskCompleter) this.x).complete((ScheduledFuture) this.y);
                return;
            case 7:
                // Forwards both operands unchanged to the static callback.
                VoiceService$VoiceServiceEventCallback._lambda$callCaptureEnded$2((Voip$RecordingInfo[]) this.x,
                        (Voip$DebugTapType) this.y);
                return;
            case 8:
                {
                    GroupCallController controller = (GroupCallController) this.x;
                    UserJid userJid = (UserJid) this.y;
                    // The invite carries every device registered for this user, copied to an
                    // array.
                    DeviceJid[] devices = controller.deviceRegistry.getDevices(userJid).toArray(new DeviceJid[0]);
                    int inviteResult = Voip.inviteToGroupCall(new CallParticipantJid(userJid, devices));
                    // Results 0 and 670021 both end here with no message; any other result builds
                    // a failure message naming the invitee.
                    if (inviteResult != 0 && inviteResult != 670021) {
                        String contactName = controller.contactNames.getDisplayName(controller.contactManager.getContact(userJid));
                        String message = controller.localizer.getString(R.string.unable_to_add_participant_to_group_call, contactName);
                        // Only for 670033, and only when call info exists and is not a group call,
                        // does the message name the current call's peer instead of the invitee.
                        if (inviteResult == 670033) {
                            CallInfo callInfo = Voip.getCallInfo();
                            if (callInfo != null && !callInfo.isGroupCall) {
                                message = controller.localizer.getString(R.string.voip_peer_group_call_not_supported,
                                        controller.contactNames.getDisplayName(controller.contactManager.getContact(callInfo.peerJid)));
                            }
                        }
                        // The text goes to the controller's handler as the object of a message
                        // with what 26, and is delivered on that handler's thread.
                        Message.obtain(controller.handler, 26, message).sendToTarget();
                        return;
                    }
                    break;
                }
            // Any kind outside 0 to 8 does nothing.
            default:
                break;
        }
    }
}
