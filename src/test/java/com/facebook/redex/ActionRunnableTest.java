/*
 * Checks each ActionRunnable case, chosen by the constructor's argument types, by giving it mocks
 * or spies and asserting what it calls or stores. Cases that post to a handler run on
 * Robolectric's paused main looper, so the test idles it to deliver the posted work, which also
 * proves that part happens later and not inside run.
 */
package com.facebook.redex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.lookup.DetailPresenter;
import app.lookup.GroupCallController;
import app.lookup.ListUpdateTask;
import app.lookup.RequestRunner;
import app.lookup.StorageItem;
import app.lookup.StorageUsageSummary;
import app.lookup.StorageUsageViewModel;
import app.lookup.TaskCompleter;
import app.lookup.UiHandlerHolder;
import app.lookup.ValueHolder;

import com.sbwhatsapp4.R;
import com.sbwhatsapp4.storage.StorageUsageActivity;
import com.sbwhatsapp4.storage.StorageUsageDetailActivity;
import com.whatsapp.jid.DeviceJid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.CallInfo;
import com.whatsapp.voipcalling.VoiceService$VoiceServiceEventCallback;
import com.whatsapp.voipcalling.Voip;
import com.whatsapp.voipcalling.Voip$DebugTapType;
import com.whatsapp.voipcalling.Voip$RecordingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static StorageUsageSummary summary(long size, Object... items) {
        StorageUsageSummary summary = new StorageUsageSummary();
        summary.totalSize = size;
        // No items gives an empty list rather than null, so a summary with a size but no items
        // exercises the items check alone.
        summary.items = Arrays.asList(items);
        return summary;
    }

    @Test
    public void summariesFillTheirSlotOnlyWithASizeAndItemsAndAlwaysRefresh() {
        StorageUsageActivity activity = new StorageUsageActivity();
        activity.viewModel = spy(new StorageUsageViewModel());
        StorageUsageSummary full = summary(10, "item");
        new ActionRunnable(activity, full, 0).run();
        new ActionRunnable(activity, full, 1).run();
        assertSame(full, activity.viewModel.secondarySummary);
        assertSame(full, activity.viewModel.primarySummary);
        new ActionRunnable(activity, summary(0, "item"), 0).run();
        new ActionRunnable(activity, summary(10), 1).run();
        assertNull(activity.viewModel.secondarySummary);
        assertNull(activity.viewModel.primarySummary);
        verify(activity.viewModel, times(4)).refresh();
    }

    @Test
    public void anItemIsShownBeforeTheActionBarTakesPrimaryLight() {
        DetailPresenter presenter = new DetailPresenter();
        presenter.activity = mock(StorageUsageDetailActivity.class);
        // A mock's fields start null, so the mocked activity is given a real root view.
        presenter.activity.rootView = new View(app);
        StorageItem item = new StorageItem();
        new ActionRunnable(presenter, item).run();
        InOrder order = inOrder(presenter.activity);
        order.verify(presenter.activity).showItem(item);
        // The action bar call must come after showItem and carries 8, true and the primary_light
        // colour resolved from the app's resources.
        order.verify(presenter.activity).updateActionBar(8, true, app.getColor(R.color.primary_light));
    }

    @Test
    public void loadingStartsOnlyWhileTheFlagIsFalse() {
        StorageUsageActivity activity = new StorageUsageActivity();
        activity.usageLoader = mock(StorageUsageActivity.UsageLoader.class);
        // The single-argument constructor keeps an AtomicBoolean in x, which the test reads back
        // and later flips.
        ActionRunnable runnable = new ActionRunnable(activity);
        runnable.run();
        verify(activity.usageLoader).load((AtomicBoolean) runnable.x);
        ((AtomicBoolean) runnable.x).set(true);
        runnable.run();
        // verify defaults to exactly once, so this second check passes only if the run made after
        // the flag became true started no further load.
        verify(activity.usageLoader).load((AtomicBoolean) runnable.x);
    }

    @Test
    public void aListUpdateStoresNowAndReachesTheTaskOnItsHandler() {
        ListUpdateTask task = mock(ListUpdateTask.class);
        task.listStore = mock(ListUpdateTask.ListStore.class);
        task.handlerHolder = new UiHandlerHolder();
        task.handlerHolder.handler = new Handler(Looper.getMainLooper());
        ArrayList<String> result = new ArrayList<>(Collections.singletonList("row"));
        new ActionRunnable(task, result).run();
        // The store update happens inside run, while onListUpdated waits until the main looper is
        // idled, since it arrives as work posted to the task's handler.
        verify(task.listStore).update(result);
        verify(task, never()).onListUpdated();
        shadowOf(Looper.getMainLooper()).idle();
        verify(task).onListUpdated();
    }

    @Test
    public void aRequestPublishesOnlyWhileNotCancelled() {
        RequestRunner runner = new RequestRunner();
        runner.task = mock(RequestRunner.Task.class);
        runner.resultHolder = mock(RequestRunner.ResultHolder.class);
        ActionRunnable runnable = new ActionRunnable(runner, "request");
        // x is the request's ValueHolder, whose token decides whether a result is published; the
        // same holder is what execute receives.
        ValueHolder holder = (ValueHolder) runnable.x;
        when(runner.task.execute(holder)).thenReturn("result");
        runnable.run();
        verify(runner.resultHolder).publish("result");

        runner.resultHolder = mock(RequestRunner.ResultHolder.class);
        // The second run cancels the token during execute, so its result is dropped; the third
        // starts with the token already cancelled and never calls execute.
        doAnswer(call -> holder.token.cancel(true)).when(runner.task).execute(holder);
        runnable.run();
        verifyNoInteractions(runner.resultHolder);

        runner.task = mock(RequestRunner.Task.class);
        runnable.run();
        verifyNoInteractions(runner.task);
    }

    @Test
    public void theFutureAndTheCaptureEndedArgumentsAreHandedOn() {
        TaskCompleter completer = mock(TaskCompleter.class);
        ScheduledFuture<?> future = mock(ScheduledFuture.class);
        new ActionRunnable(completer, future).run();
        verify(completer).complete(future);

        // The array and tap constructor stores both arguments by identity in static fields of
        // VoiceService$VoiceServiceEventCallback, so they stay set after the test.
        Voip$RecordingInfo[] recordings = {new Voip$RecordingInfo()};
        Voip$DebugTapType tap = new Voip$DebugTapType();
        new ActionRunnable(recordings, tap).run();
        assertSame(recordings, VoiceService$VoiceServiceEventCallback.lastRecordingInfo);
        assertSame(tap, VoiceService$VoiceServiceEventCallback.lastDebugTapType);
    }

    /**
     * Filled by the controller's handler callback, which records each message as "what:obj".
     */
    private final List<String> messages = new ArrayList<>();

    private GroupCallController controller() {
        GroupCallController controller = new GroupCallController();
        controller.deviceRegistry = mock(GroupCallController.DeviceRegistry.class);
        controller.contactManager = mock(GroupCallController.ContactManager.class);
        controller.contactNames = mock(GroupCallController.ContactNames.class);
        controller.localizer = new GroupCallController.Localizer(app);
        // The callback stores every message and handles nothing further.
        controller.handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what + ":" + message.obj));
        return controller;
    }

    private void invite(GroupCallController controller, UserJid user, int result, CallInfo current) {
        // Voip's result and current call are static, so each invite overwrites what the previous
        // one set.
        Voip.inviteResult = result;
        Voip.callInfo = current;
        // The runnable takes the controller and the invited user; any report is posted to the
        // handler, so idling is needed before messages can be checked.
        new ActionRunnable(controller, user).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedInviteIsReportedNamingTheContactOrTheOneToOnePeer() {
        GroupCallController controller = controller();
        UserJid sara = new UserJid("966500000001@s.whatsapp.net");
        UserJid bob = new UserJid("966500000002@s.whatsapp.net");
        DeviceJid phone = new DeviceJid("966500000001.0:1@s.whatsapp.net");
        when(controller.deviceRegistry.getDevices(sara)).thenReturn(Collections.singletonList(phone));
        when(controller.contactManager.getContact(sara)).thenReturn("contact-sara");
        when(controller.contactManager.getContact(bob)).thenReturn("contact-bob");
        when(controller.contactNames.getDisplayName("contact-sara")).thenReturn("Sara");
        when(controller.contactNames.getDisplayName("contact-bob")).thenReturn("Bob");
        CallInfo oneToOne = new CallInfo();
        oneToOne.peerJid = bob;
        CallInfo group = new CallInfo();
        group.isGroupCall = true;
        group.peerJid = bob;

        // Six invites run with different result codes and current calls, but only four reports are
        // expected, all with what 26: three naming the invited contact and a last one naming the
        // peer of a one-to-one call.
        invite(controller, sara, 0, null);
        invite(controller, sara, 670021, null);
        // After the 670021 invite, Voip.lastInvited holds the invited user together with the
        // devices the registry returned for that user.
        assertSame(sara, Voip.lastInvited.userJid);
        assertArrayEquals(new DeviceJid[] {phone}, Voip.lastInvited.devices);
        invite(controller, sara, 1, oneToOne);
        invite(controller, sara, 670033, null);
        invite(controller, sara, 670033, group);
        invite(controller, sara, 670033, oneToOne);
        // The formatted string is the message object, so each recorded entry reads "26:" followed
        // by the localized text.
        String unable = "26:" + app.getString(R.string.unable_to_add_participant_to_group_call, "Sara");
        assertEquals(Arrays.asList(unable, unable, unable,
                "26:" + app.getString(R.string.voip_peer_group_call_not_supported, "Bob")), messages);
    }
}
