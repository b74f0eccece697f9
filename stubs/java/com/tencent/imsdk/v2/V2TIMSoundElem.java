// Stand-in for the Tencent IM SDK (V2TIM API): sound element.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
}
