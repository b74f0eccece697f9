// Stand-in for the Tencent IM SDK (V2TIM API): group tips element (member joins, kicks ...).
package com.tencent.imsdk.v2;

public class V2TIMGroupTipsElem extends V2TIMElem {
}
