// Stand-in written from its callers in this app: gives credentials (a UsernamePasswordToken) for basic authentication.
package com.sap.smp.client.httpc.authflows;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;

public interface UsernamePasswordProvider {
    /** Asked before each request is sent; a UsernamePasswordToken, or null to send none. */
    Object onCredentialsNeededUpfront(ISendEvent event);

    /** Asked once when the server answers 401; a UsernamePasswordToken, or null to give up. */
    Object onCredentialsNeededForChallenge(IReceiveEvent event);
}
