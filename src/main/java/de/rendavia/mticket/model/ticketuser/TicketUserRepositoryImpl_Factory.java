/*
 * Dagger factory that builds TicketUserRepositoryImpl from a directory File, the TicketUserDao and
 * the FavoriteRepository. get pulls a value from each provider on every call and hands them to the
 * constructor. create wraps the three providers, and newInstance calls the constructor directly.
 * Whether those values are shared between calls depends on each provider's own scoping.
 */
package de.rendavia.mticket.model.ticketuser;

import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.io.File;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketUserRepositoryImpl_Factory implements Factory<TicketUserRepositoryImpl> {
  private final Provider<File> fileDirProvider;

  private final Provider<TicketUserDao> ticketUserDaoProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public TicketUserRepositoryImpl_Factory(Provider<File> fileDirProvider,
      Provider<TicketUserDao> ticketUserDaoProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.fileDirProvider = fileDirProvider;
    this.ticketUserDaoProvider = ticketUserDaoProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public TicketUserRepositoryImpl get() {
    // Provider order must match the constructor's parameter order: directory, DAO, favorites.
    return newInstance(fileDirProvider.get(), ticketUserDaoProvider.get(), favoriteRepositoryProvider.get());
  }

  public static TicketUserRepositoryImpl_Factory create(
      Provider<File> fileDirProvider,
      Provider<TicketUserDao> ticketUserDaoProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new TicketUserRepositoryImpl_Factory(fileDirProvider, ticketUserDaoProvider, favoriteRepositoryProvider);
  }

  // Lets callers that already hold the dependencies build the repository without any providers.
  public static TicketUserRepositoryImpl newInstance(File fileDir, TicketUserDao ticketUserDao, FavoriteRepository favoriteRepository) {
    return new TicketUserRepositoryImpl(fileDir, ticketUserDao, favoriteRepository);
  }
}
