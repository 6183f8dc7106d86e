// Stand-in for the Facebook SDK (GraphResponse): the outcome of a Graph request; error is null on success.
package com.facebook;

public class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
