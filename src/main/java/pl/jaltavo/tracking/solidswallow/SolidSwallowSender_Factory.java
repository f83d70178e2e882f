/*
 * Dagger factory that resolves DeviceInfo from its provider on each get() and constructs a new
 * SolidSwallowSender, caching nothing; newSolidSwallowSender builds directly from a DeviceInfo
 * instance.
 */
package pl.jaltavo.tracking.solidswallow;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.jaltavo.util.DeviceInfo;

public final class SolidSwallowSender_Factory implements Factory<SolidSwallowSender> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public SolidSwallowSender_Factory(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SolidSwallowSender get() {
    return provideInstance(deviceInfoProvider);
  }

  public static SolidSwallowSender provideInstance(Provider<DeviceInfo> deviceInfoProvider) {
    // The provider is queried when get() runs, not when the factory is created.
    return new SolidSwallowSender(deviceInfoProvider.get());
  }

  public static SolidSwallowSender_Factory create(Provider<DeviceInfo> deviceInfoProvider) {
    return new SolidSwallowSender_Factory(deviceInfoProvider);
  }

  public static SolidSwallowSender newSolidSwallowSender(DeviceInfo deviceInfo) {
    return new SolidSwallowSender(deviceInfo);
  }
}
