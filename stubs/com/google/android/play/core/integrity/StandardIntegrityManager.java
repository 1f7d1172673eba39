// Stand-in for Play's StandardIntegrityManager and its request, provider and token types. Preparing
// needs a positive cloud project number; a token is a digest of the request hash, the cloud
// project number and the app's package name; a request hash must have 1 to 500 characters.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public final class StandardIntegrityManager {
    private final String packageName;

    StandardIntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        return new Task<>(() -> {
            if (request.cloudProjectNumber <= 0) {
                // Failure here is an IllegalArgumentException, while Play reports a
                // StandardIntegrityException with an error code.
                throw new IllegalArgumentException("Invalid cloud project number: " + request.cloudProjectNumber);
            }
            return new StandardIntegrityTokenProvider(request.cloudProjectNumber, packageName);
        });
    }

    public static final class PrepareIntegrityTokenRequest {
        private long cloudProjectNumber;

        public static PrepareIntegrityTokenRequest builder() {
            return new PrepareIntegrityTokenRequest();
        }

        public PrepareIntegrityTokenRequest setCloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public PrepareIntegrityTokenRequest build() {
            return this;
        }
    }

    public static final class StandardIntegrityTokenRequest {
        private String requestHash;

        public static StandardIntegrityTokenRequest builder() {
            return new StandardIntegrityTokenRequest();
        }

        public StandardIntegrityTokenRequest setRequestHash(String requestHash) {
            this.requestHash = requestHash;
            return this;
        }

        public StandardIntegrityTokenRequest build() {
            return this;
        }
    }

    public static final class StandardIntegrityTokenProvider {
        private final long cloudProjectNumber;
        private final String packageName;

        StandardIntegrityTokenProvider(long cloudProjectNumber, String packageName) {
            this.cloudProjectNumber = cloudProjectNumber;
            this.packageName = packageName;
        }

        /**
         * This provider never expires, while a Play provider can become invalid and must then be
         * prepared again.
         */
        public Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request) {
            return new Task<>(() -> {
                String hash = request.requestHash;
                if (hash == null || hash.isEmpty() || hash.length() > 500) {
                    throw new IllegalArgumentException("A request hash must have 1 to 500 characters");
                }
                // Computed locally, so equal inputs always give an equal token, unlike Play's
                // server-issued encrypted tokens.
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest((hash + "\n" + cloudProjectNumber + "\n" + packageName).getBytes(StandardCharsets.UTF_8));
                return new StandardIntegrityToken(Base64.getUrlEncoder().withoutPadding().encodeToString(digest));
            });
        }
    }

    public static final class StandardIntegrityToken {
        private final String token;

        StandardIntegrityToken(String token) {
            this.token = token;
        }

        public String token() {
            return token;
        }
    }
}
