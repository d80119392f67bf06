package com.alralix.alralix.ecosystem
