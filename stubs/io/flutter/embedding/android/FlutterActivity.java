// Stand-in for the Flutter engine's host activity: a plain Activity, no engine.
package io.flutter.embedding.android;

public class FlutterActivity extends android.app.Activity {
}
