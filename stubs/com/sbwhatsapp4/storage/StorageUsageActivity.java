// Stand-in for the host app's storage usage screen (the host is not rebuilt).
package com.sbwhatsapp4.storage;

import app.lookup.StorageUsageViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public class StorageUsageActivity {
    public interface UsageLoader {
        void load(AtomicBoolean loading);
    }

    public StorageUsageViewModel viewModel;
    public UsageLoader usageLoader;
}
