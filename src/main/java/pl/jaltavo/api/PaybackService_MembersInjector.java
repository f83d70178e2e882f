/*
 * Fills the dependency fields of a PaybackService instance from eight javax.inject Providers. The
 * constructor and the create factory only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers then calls get on each provider in a fixed order and hands
 * each result to a static inject method for that field. Each static method writes straight into a
 * field of PaybackService, so those fields must stay non-private and in this package. Renaming one
 * of them means changing the matching method here.
 */
package pl.jaltavo.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowSender;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.DeviceInfo;

/**
 * Implements Dagger's MembersInjector contract for objects whose constructor Dagger does not call,
 * which is why dependencies are assigned to fields instead of being passed as arguments.
 */
public final class PaybackService_MembersInjector implements MembersInjector<PaybackService> {
  /**
   * Each provider is read once per injectMembers call; whether get returns a shared or a fresh
   * object depends on the scope of its binding.
   */
  private final Provider<ObjectMapper> mJsonMapperProvider;

  private final Provider<SolidSwallowSender> mSolidSwallowSenderProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  private final Provider<DataSerializer> mDataSerializerProvider;

  public PaybackService_MembersInjector(Provider<ObjectMapper> mJsonMapperProvider,
                                        Provider<SolidSwallowSender> mSolidSwallowSenderProvider,
                                        Provider<DeviceInfo> mDeviceInfoProvider, Provider<SettingsProvider> mSettingsProvider,
                                        Provider<DataProvider> mDataProvider, Provider<TrackingManager> mTrackingManagerProvider,
                                        Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
                                        Provider<DataSerializer> mDataSerializerProvider) {
    this.mJsonMapperProvider = mJsonMapperProvider;
    this.mSolidSwallowSenderProvider = mSolidSwallowSenderProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
    this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
    this.mDataSerializerProvider = mDataSerializerProvider;
  }

  /**
   * The static factory takes the same arguments in the same order as the constructor and caches
   * nothing, so each call returns a separate injector over the same providers.
   */
  public static MembersInjector<PaybackService> create(Provider<ObjectMapper> mJsonMapperProvider,
                                                       Provider<SolidSwallowSender> mSolidSwallowSenderProvider,
                                                       Provider<DeviceInfo> mDeviceInfoProvider,
                                                       Provider<SettingsProvider> mSettingsProvider,
                                                       Provider<DataProvider> mDataProvider,
                                                       Provider<TrackingManager> mTrackingManagerProvider,
                                                       Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
                                                       Provider<DataSerializer> mDataSerializerProvider) {
    return new PaybackService_MembersInjector(mJsonMapperProvider, mSolidSwallowSenderProvider,
        mDeviceInfoProvider, mSettingsProvider, mDataProvider, mTrackingManagerProvider,
        mSolidSwallowTrackerProvider, mDataSerializerProvider);
  }

  /**
   * The instance must be non-null, since every inject method dereferences it. The gets run top to
   * bottom, so if one throws, the earlier fields are already set and the later ones are untouched.
   * Calling this twice replaces all eight fields with new get results.
   */
  @Override
  public void injectMembers(PaybackService instance) {
    injectMJsonMapper(instance, mJsonMapperProvider.get());
    injectMSolidSwallowSender(instance, mSolidSwallowSenderProvider.get());
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    injectMDataSerializer(instance, mDataSerializerProvider.get());
  }

  /**
   * Each static inject method can also be called alone to set one field without touching the other
   * seven.
   */
  public static void injectMJsonMapper(PaybackService instance, ObjectMapper mJsonMapper) {
    instance.mJsonMapper = mJsonMapper;
  }

  public static void injectMSolidSwallowSender(PaybackService instance,
                                               SolidSwallowSender mSolidSwallowSender) {
    instance.mSolidSwallowSender = mSolidSwallowSender;
  }

  public static void injectMDeviceInfo(PaybackService instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMSettingsProvider(PaybackService instance,
                                             SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(PaybackService instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(PaybackService instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(PaybackService instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }

  public static void injectMDataSerializer(PaybackService instance, DataSerializer mDataSerializer) {
    instance.mDataSerializer = mDataSerializer;
  }
}
