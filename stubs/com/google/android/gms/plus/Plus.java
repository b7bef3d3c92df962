// Plain stand-in for Google+ sign-in's Plus (play-services-plus, which no registry serves; the
// Google Play services app is absent on these machines). Names the API and scope a client asks for.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {

    public static final Api API = new Api("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    private Plus() {
    }
}
