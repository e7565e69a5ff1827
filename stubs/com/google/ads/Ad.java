// Stand-in for the AdMob SDK, which no registry serves: no ad server is reachable here.
package com.google.ads;

public interface Ad {
}
