// Stand-in for Sun Access Manager's SSO API, written for this project (Security).
package com.iplanet.sso;

/** A session's id; toString() gives the id, the value of the iPlanetDirectoryPro cookie. */
public interface SSOTokenID {

    @Override
    String toString();
}
