package com.facebook.redex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.lookup.ActionCallback;
import app.lookup.BottomDialog;
import app.lookup.CallsAdapterItem;
import app.lookup.ChatRowHolder;
import app.lookup.ClosableActivity;
import app.lookup.ContactsSwitchHolder;
import app.lookup.DismissGuard;
import app.lookup.TextInputDialog;
import app.lookup.ToastHost;
import app.lookup.ViewClickHandler;

import com.google.android.material.textfield.TextInputLayout;
import com.sbwhatsapp4.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final View view = new View(app);

    private static ViewOnClickEBaseShape2S0100000_I1_0 dispatcher(Class<?> type, Object target, int index) throws Exception {
        Constructor<?>[] constructors = ViewOnClickEBaseShape2S0100000_I1_0.class.getConstructors();
        for (Constructor<?> constructor : constructors) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params[0] == type)
                return (ViewOnClickEBaseShape2S0100000_I1_0) (params.length == 2
                        ? constructor.newInstance(target, index) : constructor.newInstance(target));
        }
        throw new AssertionError("no constructor for " + type);
    }

    private static String lambda(String name, Class<?> type) {
        return "_lambda$" + name + "$" + type.getSimpleName();
    }

    @Test
    public void forwardingCasesCallTheirTargetsMethod() throws Exception {
        Object[][] table = {
            {0, TextInputLayout.class, "A0E"},
            {1, AppAuthSettingsActivity.class, lambda("onCreate$0", AppAuthSettingsActivity.class)},
            {2, AppAuthSettingsActivity.class, lambda("onCreate$1", AppAuthSettingsActivity.class)},
            {3, AudioPickerActivity.class, lambda("onSearchRequested$2", AudioPickerActivity.class)},
            {4, AudioPickerActivity.class, lambda("onCreate$1", AudioPickerActivity.class)},
            {5, BaseSharedPreviewDialogFragment.class, "dismissPreview"},
            {6, CallRatingActivity.class, lambda("onCreate$2", CallRatingActivity.class)},
            {7, CallRatingActivity.class, lambda("onCreate$1", CallRatingActivity.class)},
            {9, ContactInfoActivity.class, lambda("updateContact$15", ContactInfoActivity.class)},
            {10, ContactInfoActivity.class, lambda("updatePhones$18", ContactInfoActivity.class)},
            {11, ContactInfoActivity.class, lambda("onCreate$5", ContactInfoActivity.class)},
            {12, ContactInfoActivity.class, lambda("updateContact$12", ContactInfoActivity.class)},
            {13, ContactInfoActivity.class, lambda("onCreate$7", ContactInfoActivity.class)},
            {14, ContactInfoActivity.class, lambda("onCreate$6", ContactInfoActivity.class)},
            {15, ContactInfoActivity.class, lambda("onCreate$3", ContactInfoActivity.class)},
            {16, ContactInfoActivity.class, lambda("onCreate$4", ContactInfoActivity.class)},
            {17, ContactInfoActivity.class, lambda("updateContact$14", ContactInfoActivity.class)},
            {21, CountryPicker.class, "onUpClicked"},
            {22, DeleteAccountActivity.class, lambda("onCreate$0", DeleteAccountActivity.class)},
            {23, DeleteAccountConfirmation.class, lambda("onCreate$0", DeleteAccountConfirmation.class)},
            {24, DeleteAccountFeedback.class, lambda("onCreate$3", DeleteAccountFeedback.class)},
            {25, DeleteAccountFeedback.class, lambda("onCreate$2", DeleteAccountFeedback.class)},
            {26, ClosableActivity.class, "finish"},
            {27, EmojiEditTextBottomSheetDialogFragment.class, "dismissSheet"},
            {34, ViewClickHandler.class, "handleClick"},
            {35, FingerprintBottomSheet.class, "onCancelClicked"},
            {36, FingerprintBottomSheet.class, "onRetryClicked"},
            {37, GdprReportActivity.class, lambda("onCreate$0", GdprReportActivity.class)},
            {38, GroupAdminPickerActivity.class, lambda("new$1", GroupAdminPickerActivity.class)},
            {39, GroupAdminPickerActivity.class, "closeSearch"},
            {40, GroupChatInfo.class, lambda("updateEphemeralMessagesSetting$12", GroupChatInfo.class)},
            {41, GroupChatInfo.class, lambda("onCreate$5", GroupChatInfo.class)},
            {42, GroupChatInfo.class, lambda("onCreate$3", GroupChatInfo.class)},
            {43, GroupChatInfo.class, lambda("onCreate$6", GroupChatInfo.class)},
            {46, InsufficientStorageSpaceActivity.class, lambda("onCreate$1", InsufficientStorageSpaceActivity.class)},
            {47, InsufficientStorageSpaceActivity.class, lambda("onCreate$0", InsufficientStorageSpaceActivity.class)},
            {48, ListChatInfo.class, "openParticipantPicker"},
        };
        for (Object[] row : table) {
            int index = (Integer) row[0];
            Class<?> type = (Class<?>) row[1];
            Object target = mock(type);
            ViewOnClickEBaseShape2S0100000_I1_0 listener = dispatcher(type, target, index);
            assertEquals(index, listener.caseIndex);
            listener.onClick(view);
            Method method = null;
            for (Method candidate : type.getMethods())
                if (candidate.getName().equals(row[2]))
                    method = candidate;
            Class<?>[] params = method.getParameterTypes();
            Object[] args = params.length == 0 ? new Object[0]
                    : params[0] == View.class ? new Object[] {view}
                    : params.length == 1 ? new Object[] {false} : new Object[] {false, false};
            method.invoke(verify(target), args);
            verifyNoMoreInteractions(target);
        }
    }

    @Test
    public void aCallItemOpensWithWhatItHoldsAtClickTime() {
        CallsAdapterItem item = new CallsAdapterItem();
        View.OnClickListener listener = new ViewOnClickEBaseShape2S0100000_I1_0(item);
        item.host = "host";
        item.callInfo = "call";
        item.contactInfo = "contact";
        item.callRecords = "records";
        try (MockedStatic<CallsFragment> calls = mockStatic(CallsFragment.class)) {
            listener.onClick(view);
            calls.verify(() -> CallsFragment.onCallItemClick("host", "call", "contact", "records"));
        }
    }

    @Test
    public void switchesSelectionsAndUnknownIndexes() {
        ContactsSwitchHolder holder = new ContactsSwitchHolder();
        holder.owner = mock(ContactsSwitchHolder.Owner.class);
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 18).onClick(view);
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 19).onClick(view);
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 50).onClick(view);
        InOrder order = inOrder(holder.owner);
        order.verify(holder.owner).applySelection(true);
        order.verify(holder.owner).applySelection(false);
        verifyNoMoreInteractions(holder.owner);

        GroupSettingsActivity$AdminSettingsDialogFragment admins = new GroupSettingsActivity$AdminSettingsDialogFragment();
        admins.checkedItems = new boolean[1];
        new ViewOnClickEBaseShape2S0100000_I1_0(admins, 45).onClick(view);
        assertTrue(admins.checkedItems[0]);
        new ViewOnClickEBaseShape2S0100000_I1_0(admins, 44).onClick(view);
        assertFalse(admins.checkedItems[0]);
    }

    @Test
    public void theCountryFieldOpensThePickerForAResult() {
        CountryAndPhoneNumberFragment form = new CountryAndPhoneNumberFragment();
        form.context = Robolectric.buildActivity(Activity.class).setup().get();
        form.countryField = new TextView(app);
        form.countryField.setText("Saudi Arabia");
        new ViewOnClickEBaseShape2S0100000_I1_0(form).onClick(view);
        ShadowActivity.IntentForResult started = shadowOf(form.context).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(CountryPicker.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Saudi Arabia", started.intent.getStringExtra(CountryPicker.EXTRA_COUNTRY));
    }

    private static EmojiEditTextBottomSheetDialogFragment sheet(String text, int emptyErrorResId) {
        EmojiEditTextBottomSheetDialogFragment sheet = spy(new EmojiEditTextBottomSheetDialogFragment());
        sheet.editText = new TextView(RuntimeEnvironment.getApplication());
        sheet.editText.setText(text);
        sheet.rejectedValues = new String[] {"admin"};
        sheet.emptyErrorResId = emptyErrorResId;
        sheet.requestCode = 4;
        sheet.listener = mock(EmojiEditTextBottomSheetDialogFragment.Listener.class);
        sheet.globalUi = mock(EmojiEditTextBottomSheetDialogFragment.GlobalUi.class);
        new ViewOnClickEBaseShape2S0100000_I1_0(sheet, 28).onClick(null);
        return sheet;
    }

    @Test
    public void theSheetSubmitsNormalisedTrimmedTextUnlessRejectedOrBlockedEmpty() {
        EmojiEditTextBottomSheetDialogFragment sheet = sheet("  Te\u0301am  ", 7);
        InOrder order = inOrder(sheet.listener, sheet);
        order.verify(sheet.listener).onTextEntered(4, "T\u00e9am");
        order.verify(sheet).dismissSheet(false, false);

        sheet = sheet("admin", 7);
        verify(sheet.listener).onRejected("admin");
        verifyNoMoreInteractions(sheet.listener);
        verifyNoInteractions(sheet.globalUi);
        verify(sheet, never()).dismissSheet(false, false);

        sheet = sheet("   ", 7);
        verify(sheet.globalUi).showMessage(7, 0);
        verifyNoInteractions(sheet.listener);
        verify(sheet, never()).dismissSheet(false, false);

        verify(sheet("   ", 0).listener).onTextEntered(4, "");
    }

    private static TextInputDialog dialog(String text, int emptyMessageResId, int index) {
        TextInputDialog dialog = spy(new TextInputDialog());
        dialog.inputField = new TextView(RuntimeEnvironment.getApplication());
        dialog.inputField.setText(text);
        dialog.emptyMessageResId = emptyMessageResId;
        dialog.resultListener = mock(TextInputDialog.ResultListener.class);
        ((ToastHost) dialog).toastHelper = mock(ToastHost.ToastHelper.class);
        dialog.inputMethodManager = mock(InputMethodManager.class);
        dialog.focusView = new View(RuntimeEnvironment.getApplication());
        new ViewOnClickEBaseShape2S0100000_I1_0(dialog, index).onClick(null);
        verify(dialog.inputMethodManager).hideSoftInputFromWindow(null, 0);
        return dialog;
    }

    @Test
    public void theDialogSubmitsTrimmedTextAndAlwaysHidesTheKeyboard() {
        TextInputDialog dialog = dialog(" Te\u0301am ", 9, 29);
        InOrder order = inOrder(dialog.resultListener, dialog, dialog.inputMethodManager);
        order.verify(dialog.resultListener).onTextSubmitted("T\u00e9am");
        order.verify(dialog).dismiss();
        order.verify(dialog.inputMethodManager).hideSoftInputFromWindow(null, 0);

        dialog = dialog("   ", 9, 29);
        verify(dialog.toastHelper).showToast(9, 0);
        verifyNoInteractions(dialog.resultListener);
        verify(dialog, never()).dismiss();

        verify(dialog("   ", 0, 29).resultListener).onTextSubmitted("");
        verifyNoInteractions(dialog("text", 9, 30).resultListener);
    }

    @Test
    public void chatRowHidesItsHintAndCallsItsCallbackOnlyWhenSet() {
        ChatRowHolder row = new ChatRowHolder();
        row.hintView = new View(app);
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 31).onClick(view);
        assertEquals(View.GONE, row.hintView.getVisibility());
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 32).onClick(view);
        row.actionCallback = mock(ActionCallback.class);
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 32).onClick(view);
        verify(row.actionCallback).onAction();
    }

    @Test
    public void theBottomDialogHidesElseCancelsItsGuardElseCloses() {
        BottomDialog dialog = spy(new BottomDialog());
        dialog.hideTarget = view;
        dialog.dismissGuard = mock(DismissGuard.class);
        dialog.closeRunnable = mock(Runnable.class);
        View.OnClickListener listener = new ViewOnClickEBaseShape2S0100000_I1_0(dialog);
        when(dialog.isShowing()).thenReturn(true);
        when(dialog.dismissGuard.isActive()).thenReturn(true);
        listener.onClick(view);
        verify(dialog).hideWith(view);
        verify(dialog.dismissGuard, never()).cancel();

        when(dialog.isShowing()).thenReturn(false);
        listener.onClick(view);
        verify(dialog.dismissGuard).cancel();
        verifyNoInteractions(dialog.closeRunnable);
        verify(dialog, never()).onClosed();

        when(dialog.dismissGuard.isActive()).thenReturn(false);
        listener.onClick(view);
        InOrder order = inOrder(dialog.closeRunnable, dialog);
        order.verify(dialog.closeRunnable).run();
        order.verify(dialog).onClosed();

        dialog.dismissGuard = null;
        dialog.closeRunnable = null;
        listener.onClick(view);
        verify(dialog, org.mockito.Mockito.times(2)).onClosed();
    }

    @Test
    public void theListInfoShowsDialogTwo() {
        ListChatInfo info = Robolectric.buildActivity(ListChatInfo.class).setup().get();
        new ViewOnClickEBaseShape2S0100000_I1_0(info, 49).onClick(view);
        assertEquals(Integer.valueOf(2), shadowOf(info).getLastShownDialogId());
    }
}
