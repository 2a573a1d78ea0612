// React Native's autolinking writes this class in a real build; here the project holds it, in the
// form autolinking writes. No native JS dependency beyond the core package is known.
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  public ArrayList<ReactPackage> getPackages() {
    // Builds a new list on each call, holding only the core package. AppTest expects the host's
    // package list to begin with it, ahead of the offerwall and ad packages.
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}
