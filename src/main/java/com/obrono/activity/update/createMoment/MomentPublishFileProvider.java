/*
 * An empty FileProvider subclass that inherits all of its behaviour unchanged.
 */
package com.obrono.activity.update.createMoment;

import androidx.core.content.FileProvider;

public class MomentPublishFileProvider extends FileProvider {
}
