package com.garlaro.cnl.android.networking.core;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public class ExecutorDelivery implements ResponseDelivery {

  /**
   * Used for posting responses, typically to the main thread.
   */
  private final Executor responsePoster;

  /**
   * Minimal sequence number delivered
   */
  private int discardBefore = 0;

  /**
   * Creates a new response delivery interface.
   *
   * @param handler {@link Handler} to post responses on
   */
  public ExecutorDelivery(final Handler handler) {
    // Make an Executor that just posts to the handler.
    this.responsePoster = new Executor() {
      @Override
      public void execute(Runnable command) {
        handler.post(command);
      }
    };
  }

  /**
   * Creates a new response delivery interface using the given executor.
   *
   * @param executor For running delivery tasks
   */
  public ExecutorDelivery(Executor executor) {
    responsePoster = executor;
  }

  @Override
  public void discardBefore(int minSequence) {
    // Drainable requests with a sequence number below this are cancelled at delivery time instead
    // of delivered.
    this.discardBefore = minSequence;
  }

  @Override
  public void postResponse(Request request, Response response) {
    // Stacking requests keep the last response, error or not.
    if (request.shouldStack()) {
      request.setStackedResponse(response);
    }

    responsePoster.execute(new ResponseDeliveryRunnable(request, response));
  }

  @Override
  public void postError(Request request, Response.ErrorCode errorCode, NetworkException error) {
    // Uses the exception's displayError as the message shown to the user.
    Response response = Response.error(errorCode, error.displayError, error);

    if (request.shouldStack()) {
      request.setStackedResponse(response);
    }

    responsePoster.execute(new ResponseDeliveryRunnable(request, response));
  }

  @Override
  public void postRunnable(Runnable runnable) {
    responsePoster.execute(runnable);
  }

  /**
   * A Runnable used for delivering responses to a listener's callback.
   */
  @SuppressWarnings("rawtypes")
  private class ResponseDeliveryRunnable implements Runnable {

    private final Request request;

    private final Response response;

    public ResponseDeliveryRunnable(Request request, Response response) {
      this.request = request;
      this.response = response;
    }

    @Override
    public void run() {
      // Checked on the delivery thread, so a cancel made after posting still stops the callback.
      if ((request.isDrainable() && request.getSequence() < discardBefore)
          || request.isCanceled()) {
        request.cancel();
        request.finish();
        return;
      }

      // Deliver a normal response or error, depending.
      if (response.errorCode == Response.ErrorCode.OK && response.result != null) {
        request.deliverResponse(response.result);
      } else {
        request.deliverError(response.errorCode, response.message, response.networkError);
      }

      // Intermediate (cached) responses keep the request open for the network response that
      // follows.
      if (!response.intermediate) {
        request.finish();
      }
    }
  }
}
