// Stand-in for TuSDK's TuFragment: the base type of its screens, here the camera.
package org.lasque.tusdk.impl.activity;

public class TuFragment {
}
