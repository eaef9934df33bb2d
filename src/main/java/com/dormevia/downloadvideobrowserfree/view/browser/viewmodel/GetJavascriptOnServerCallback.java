/*
 * Package-private, member-less class typed as an ApiHttp.ItfApiHttpDone completion callback.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel;

import com.dormevia.downloadvideobrowserfree.http.ApiHttp;

class GetJavascriptOnServerCallback implements ApiHttp.ItfApiHttpDone {
}
