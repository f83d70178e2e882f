/*
 * Dagger factory that builds DeviceInfo from a Context provider; get() delegates to
 * provideInstance, which asks the provider for a Context and constructs a new DeviceInfo on every
 * call.
 */
package pl.jaltavo.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
    private final Provider<Context> contextProvider;

    public DeviceInfo_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceInfo get() {
        return provideInstance(contextProvider);
    }

    public static DeviceInfo provideInstance(Provider<Context> contextProvider) {
        return new DeviceInfo(contextProvider.get());
    }

    public static DeviceInfo_Factory create(Provider<Context> contextProvider) {
        return new DeviceInfo_Factory(contextProvider);
    }

    public static DeviceInfo newDeviceInfo(Context context) {
        // Builds directly from a given Context, skipping any provider.
        return new DeviceInfo(context);
    }
}
