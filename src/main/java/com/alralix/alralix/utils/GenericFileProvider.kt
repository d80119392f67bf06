/*
 * Empty FileProvider subclass; all file-sharing behavior comes from FileProvider unchanged.
 */
package com.alralix.alralix.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
