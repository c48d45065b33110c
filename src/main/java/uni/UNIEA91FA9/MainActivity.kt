/*
 * Defines an Android activity that adds nothing to FlutterActivity, keeping its default Flutter
 * hosting behavior.
 */
package uni.UNIEA91FA9

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity()
