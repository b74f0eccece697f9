// Stand-in for the Tencent IM SDK (V2TIM API): merged (forwarded bundle) element.
package com.tencent.imsdk.v2;

public class V2TIMMergerElem extends V2TIMElem {
}
