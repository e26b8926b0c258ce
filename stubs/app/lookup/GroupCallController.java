// Stand-in for the host app's group call controller; its localizer formats string resources (the host is not rebuilt).
package app.lookup;

import android.content.Context;
import android.os.Handler;

import com.whatsapp.jid.DeviceJid;
import com.whatsapp.jid.UserJid;

import java.util.List;

public class GroupCallController {
    public interface DeviceRegistry {
        List<DeviceJid> getDevices(UserJid user);
    }

    public interface ContactManager {
        Object getContact(UserJid user);
    }

    public interface ContactNames {
        String getDisplayName(Object contact);
    }

    public static class Localizer {
        private final Context context;

        public Localizer(Context context) {
            this.context = context;
        }

        public String getString(int id, Object... args) {
            return context.getString(id, args);
        }
    }

    public DeviceRegistry deviceRegistry;
    public ContactManager contactManager;
    public ContactNames contactNames;
    public Localizer localizer;
    public Handler handler;
}
