package de.rendavia.mticket.messages;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import app.core.nn1;
import app.core.s15;

/**
 * Each get() builds a new MessageViewModel; nothing is cached here, so every caller gets its own
 * instance.
 */
public final class MessageViewModel_Factory implements nn1<MessageViewModel> {
  private final s15<MessageRepository> messageRepositoryProvider;

  private final s15<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  private final s15<NetworkTimeUtils> networkTimeUtilsProvider;

  public MessageViewModel_Factory(s15<MessageRepository> messageRepositoryProvider,
      s15<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      s15<NetworkTimeUtils> networkTimeUtilsProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
  }

  @Override
  public MessageViewModel get() {
    // Each of the three fields is asked for its value at the moment get() runs, not when the
    // factory is constructed.
    return newInstance(messageRepositoryProvider.get(), sharedPrefsWrapperProvider.get(), networkTimeUtilsProvider.get());
  }

  public static MessageViewModel_Factory create(
      s15<MessageRepository> messageRepositoryProvider,
      s15<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      s15<NetworkTimeUtils> networkTimeUtilsProvider) {
    return new MessageViewModel_Factory(messageRepositoryProvider, sharedPrefsWrapperProvider, networkTimeUtilsProvider);
  }

  /**
   * Builds the view model directly from ready instances, skipping the fields above.
   */
  public static MessageViewModel newInstance(MessageRepository messageRepository,
      SharedPrefsWrapper sharedPrefsWrapper, NetworkTimeUtils networkTimeUtils) {
    return new MessageViewModel(messageRepository, sharedPrefsWrapper, networkTimeUtils);
  }
}
