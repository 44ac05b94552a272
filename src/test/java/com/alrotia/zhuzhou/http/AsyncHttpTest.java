/*
 * Checks that AsyncHttp.get hands a reply to onSuccess for a known endpoint, and calls onFailure
 * with a null body for an unknown one. Each test passes its own request code as `what` and polls
 * with waitUntil until that code shows up in either slot of calls.
 */
package com.alrotia.zhuzhou.http;

import com.alrotia.zhuzhou.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Replies reach the callback as JSON objects; anything else goes to onFailure. */
public class AsyncHttpTest extends ServerTestBase {

    private final JSONObject[] reply = new JSONObject[1];
    /**
     * Slot 0 holds the last `what` seen by onSuccess and slot 1 the last seen by onFailure. The
     * waits accept either slot, so a reply sent to the wrong method ends the wait and then fails
     * the assertion, rather than timing out.
     */
    private final int[] calls = new int[2];
    private final AsyncHttpCallBack callBack = new AsyncHttpCallBack() {
        @Override
        public void onSuccess(int what, int statusCode, JSONObject response) {
            calls[0] = what;
            reply[0] = response;
        }

        @Override
        public void onFailure(int what, int statusCode, JSONObject errorResponse) {
            calls[1] = what;
            reply[0] = errorResponse;
        }
    };

    @Test
    public void settingPointsRequestsAtTheServerAndRepliesReachOnSuccess() throws Exception {
        AsyncHttp.get(7, AsyncHttpConfig.URL_BASE + "get_guide.php", callBack);
        waitUntil("a reply", () -> calls[0] == 7 || calls[1] == 7);
        assertEquals(7, calls[0]);
        assertEquals("0", reply[0].getString("code"));
    }

    @Test
    public void unknownEndpointGoesToOnFailure() {
        AsyncHttp.get(8, AsyncHttpConfig.URL_BASE + "no_such_endpoint.php", callBack);
        waitUntil("a failure", () -> calls[1] == 8 || calls[0] == 8);
        assertEquals(8, calls[1]);
        assertNull(reply[0]);
    }
}
