/*
 * Groups two nested interfaces, neither of which declares any method.
 */
package com.dormevia.downloadvideobrowserfree.http;

public class ApiHttp {
    public interface ItfAPIHttp{

    }
    public interface ItfApiHttpDone{

    }
}
