// Stand-in for React Native's ReactPackage: a package of native modules that the host loads.
package com.facebook.react

interface ReactPackage
