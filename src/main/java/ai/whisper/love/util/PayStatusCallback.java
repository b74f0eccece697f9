/*
 * Turns the Alipay SDK callback into a RechargePayer.PayResult, always via onSuccess, so a failure
 * reaches RechargePayer as a code rather than an error.
 */
package ai.whisper.love.util;

import com.tormeria.SingleEmitter;
import com.tormeria.ThirdPartyManager;

public class PayStatusCallback implements ThirdPartyManager.AlipayPayCallback {
  public final SingleEmitter<RechargePayer.PayResult> callback;

  public PayStatusCallback(SingleEmitter<RechargePayer.PayResult> callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(int errCode, String errStr) {
    int code;
    // errCode 2 becomes code 0 and any other errCode becomes 2; only onSuccess yields 1.
    if (errCode == 2) {
      code = 0;
    } else {
      code = 2;
    }

    callback.onSuccess(new RechargePayer.PayResult(code, errStr));
  }

  @Override
  public void onSuccess() {
    callback.onSuccess(new RechargePayer.PayResult(1, null));
  }
}
