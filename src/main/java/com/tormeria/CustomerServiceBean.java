package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the customer-service config request.
 */
@Keep
public class CustomerServiceBean {
}
