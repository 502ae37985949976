/*
 * Builds MessageViewModel instances for dependency injection. The constructor stores three
 * providers. Each get() asks every provider for a value and passes the three values to
 * newInstance, which calls the view model constructor. create is a static way to build the
 * factory. newInstance lets a caller that already holds the three dependencies build the view
 * model directly, without providers.
 */
package de.rendavia.mticket.messages;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

  public MessageViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
  }

  @Override
  public MessageViewModel get() {
    // The providers are asked on every call, so whether the repository, prefs wrapper and time
    // utils are shared or fresh depends on how each provider is bound, not on this factory.
    return newInstance(messageRepositoryProvider.get(), sharedPrefsWrapperProvider.get(), networkTimeUtilsProvider.get());
  }

  public static MessageViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    return new MessageViewModel_Factory(messageRepositoryProvider, sharedPrefsWrapperProvider, networkTimeUtilsProvider);
  }

  public static MessageViewModel newInstance(MessageRepository messageRepository,
      SharedPrefsWrapper sharedPrefsWrapper, NetworkTimeUtils networkTimeUtils) {
    return new MessageViewModel(messageRepository, sharedPrefsWrapper, networkTimeUtils);
  }
}
