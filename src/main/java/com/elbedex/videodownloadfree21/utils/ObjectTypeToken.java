/*
 * A Gson TypeToken subclass with Object as its type argument and an empty body.
 */
package com.elbedex.videodownloadfree21.utils;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken extends TypeToken<Object>
{

}
