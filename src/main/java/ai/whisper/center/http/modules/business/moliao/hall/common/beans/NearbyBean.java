package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import androidx.annotation.Keep;

/** The nearby users page: the same form as {@link RecommendBean}. */
@Keep
public class NearbyBean extends RecommendBean {
}
