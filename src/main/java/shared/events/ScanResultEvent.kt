package shared.events

import com.smart.cleaner.data.largefile.LargeFileScanner

/** Carries a finished large-file scan to the type pages. */
class ScanResultEvent(val snapshot: LargeFileScanner.LargeFileSnapshot)
