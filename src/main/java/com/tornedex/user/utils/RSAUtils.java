/*
 * Encrypts text with an RSA public key and decrypts it with the matching private key, both
 * supplied as Base64 text and used with PKCS#1 v1.5 padding. encrypt and decrypt each rebuild the
 * key from its encoded spec and initialise a Cipher. Input that fits one RSA block takes a single
 * doFinal, and longer input is handed to doFinalWithBlock. Encrypted output is returned through
 * the package's Base64 helper, and main generates a key pair and runs both methods.
 */
package com.tornedex.user.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * <p>RSA 安全编码组件</p>
 *
 */
public class RSAUtils {

    private static String RSA_KEY_FACTORY = "RSA";
    /**
     * With PKCS#1 v1.5 padding, each block carries at most the modulus length minus 11 bytes of
     * plain data and always yields exactly the modulus length in ciphertext.
     */
    private static String ALGORITHM_RSA = "RSA/ECB/PKCS1Padding";
    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param publicKeyText Base64编码的公钥
     * @param text 明文
     * @return String Base64编码的加密数据
     * @throws Exception
     */
    public static String encrypt(String publicKeyText, String text) throws Exception {
        // getBytes and decrypt's new String both use the platform default charset, so both ends
        // must share it for a round trip to match.
        byte[] raw = text.getBytes();
        // The key text is passed through Base64.decrypt to get the bytes that the X.509 spec is
        // built from.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decrypt(publicKeyText.getBytes()));
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_KEY_FACTORY);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Example: a 2048-bit modulus gives (2048+7)/8 = 256 bytes, minus 11 for padding = 245
        // plaintext bytes per block; a 1024-bit key gives 117.
        int maxEncryptBlock = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        int inputLen = raw.length;
        // 如果明文长度大于模长-11则要分组加密
        if (inputLen <= maxEncryptBlock) {
            return Base64.encrypt2String(cipher.doFinal(raw, 0, inputLen));
        } else {
            return Base64.encrypt2String(doFinalWithBlock(raw, cipher, maxEncryptBlock));
        }
    }

    /**
     * <p>
     * 私钥解密
     * </p>
     *
     * @param privateKeyText Base64编码的私钥
     * @param plain  已加密数据
     * @return String 解密数据
     * @throws Exception
     */
    public static String decrypt(String privateKeyText, String plain) throws Exception {
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decrypt(privateKeyText.getBytes()));
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_KEY_FACTORY);
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] encrypted = Base64.decrypt(plain.getBytes());
        int inputLen = encrypted.length;
        // Decryption blocks are the full modulus length, 256 bytes for a 2048-bit key, which
        // matches the fixed block size encrypt produces.
        int maxDecryptBlock = (privateKey.getModulus().bitLength() + 7) / 8;
        // Ciphertext is read in blocks of the key's modulus length.
        if (inputLen <= maxDecryptBlock) {
            return new String(cipher.doFinal(encrypted, 0, inputLen));
        } else {
            return new String(doFinalWithBlock(encrypted, cipher, maxDecryptBlock));
        }
    }

    /**
     * Applies doFinal to consecutive slices of at most maxBlock bytes and concatenates the
     * outputs. doFinal resets the cipher after each slice, so one initialised cipher serves every
     * block.
     */
    private static byte[] doFinalWithBlock(byte[] raw, Cipher cipher, int maxBlock) throws Exception {
        int inputLen = raw.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // 对数据分段加解密，流自动关闭
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > maxBlock) {
                    cache = cipher.doFinal(raw, offSet, maxBlock);
                } else {
                    cache = cipher.doFinal(raw, offSet, inputLen - offSet);
                }
                byteArrayOutputStream.write(cache);
                i++;
                // The offset is recomputed from the block count. Example: 600 bytes with maxBlock
                // 245 gives offsets 0, 245 and 490, the last slice is 110 bytes, and with a
                // 2048-bit key the output is 3 × 256 = 768 bytes.
                offSet = i * maxBlock;
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Generates a new key pair and prints both encoded keys, then runs encrypt and decrypt on
     * fixed inputs that do not depend on the pair just generated.
     */
    public static void main(String[] args) throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(RSA_KEY_FACTORY);
        keyPairGen.initialize(DEFAULT_KEY_SIZE);
        KeyPair keys = keyPairGen.generateKeyPair();
        byte[] publicKey = keys.getPublic().getEncoded();

        byte[] privateKey = keys.getPrivate().getEncoded();

        System.out.println("publicKey: ");
        System.out.println(Base64.encrypt2String(publicKey));


        System.out.println("privateKey: ");
        System.out.println(Base64.encrypt2String(privateKey));
        String a = RSAUtils.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCHn5FemlE0Ad5f35p7wU+R/4wF0WNTt4NN+JatQ6hjhhcNZRAAUzENcfK8fPNfdclXIfs4bo+Llo3vxW1IAnNfPR4+zje804AQcQPKQJA+1iGePoLobpT48v0U8Cu0rGcK3b8nscn/tkOfLUeecyRAys7cehjNhyB7CUgt1l1N3wIDAQAB", "123456");
        System.out.println("22:" + a);
        String b = RSAUtils.decrypt("YOUR_PRIVATE_KEY", "JiZB+K0qnbTmtoCE7UCCht+Y1LluNhteJ6KuUltmsB0fzmCgDsHKzsjeBN1ce0xd5ds57trhcmEvadbuO/TqjPvqudhrYL63H4YtUVmzB9aGTmkPjTeYMlb/64WAr7Bsl3tRfw2bcgAAT8+nIu0xVs8BgIwD8+k3OIjD4jOhdlN=");
        System.out.println("111:" + b);
    }

    /**
     * Key length in bits that main passes to the generator; with it, encrypt blocks are 245 bytes
     * and decrypt blocks are 256.
     */
    public static final int DEFAULT_KEY_SIZE = 2048;
}
