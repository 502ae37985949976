package app.core;

import java.util.List;

/**
 * Callback that receives a list of results.
 *
 * @param <E> the type of list elements
 */
public interface ListCallback<E> {

  /**
   * Called on error.
   */
  void onError();

  /**
   * Called on success, includes the result.
   *
   * @param e list of results
   */
  void onResult(List<E> e);
}
