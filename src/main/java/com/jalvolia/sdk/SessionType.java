/*
 * Names the session kinds; name() goes into each session request.
 */
package com.jalvolia.sdk;

/**
 * The kinds of session that JalvoLiaSessionActivity runs.
 */
enum SessionType {
    Liveness,
    Match3D3D,
    IDScanOnly,
    IDMatch,
    IDScanOnlyMatchFaceMap,
    OfficialIDPhoto
}
